# Regenerates README's section "First-commit files still out of the build" from build/compile-list.txt.
import subprocess, re, os
os.chdir(os.path.dirname(os.path.abspath(__file__)) + '/..')
allf = subprocess.run(['git','ls-tree','-r','--name-only','a87538c','src/main/java'],capture_output=True,text=True).stdout.split()
allf = sorted(set(allf))
entries=[re.sub('#.*','',l).strip() for l in open('build/compile-list.txt')]
entries=[e for e in entries if e]
def inb(f): return any(f==e or f.startswith(e.rstrip('/')+'/') for e in entries)
reasons={}
if os.path.exists('build/out-reasons.txt'): pass
special={}
for l in open('notes/out-reasons.txt') if os.path.exists('notes/out-reasons.txt') else []:
    if ':' in l: p,r=l.split(':',1); special[p.strip()]=r.strip()
out=[f for f in allf if not inb(f)]
by={}
for f in out:
    r=special.get(f,'not yet brought in')
    by.setdefault(r,[]).append(f.replace('src/main/java/',''))
lines=[f'{len(out)} of {len(allf)} first-commit files are still out (paths under src/main/java/).','']
for r,fs in sorted(by.items(), key=lambda x:-len(x[1])):
    lines.append(f'**{r}** ({len(fs)}):')
    lines.append('')
    lines.append('```')
    lines+=fs
    lines.append('```')
    lines.append('')
txt=open('README.md').read()
start=txt.index('<!-- out-of-build:start -->')+len('<!-- out-of-build:start -->')
end=txt.index('<!-- out-of-build:end -->')
open('README.md','w').write(txt[:start]+'\n'+'\n'.join(lines)+'\n'+txt[end:])
print(len(out),'out')
